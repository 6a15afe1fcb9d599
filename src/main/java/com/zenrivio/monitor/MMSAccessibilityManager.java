package com.zenrivio.monitor;

public class MMSAccessibilityManager {
}
