package com.zenrivio.android.debug;

public class TroubleShootingLogger {
}
