package com.zenrivio.provider;

public class Device {
}
