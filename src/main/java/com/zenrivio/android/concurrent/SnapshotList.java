package com.zenrivio.android.concurrent;

public interface SnapshotList {
}
