package com.zenrivio.android.concurrent;

public class SnapshotArrayList {
}
