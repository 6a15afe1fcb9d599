package com.zenrivio.wsstorage;

public class MSSComponentConfig {
}
