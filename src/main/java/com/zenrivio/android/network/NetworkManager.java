package com.zenrivio.android.network;

public class NetworkManager {
}
