package com.zenrivio.work;

public class WorkManagerUtils {
}
