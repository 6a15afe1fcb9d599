package com.ixsarix.dataStorage;

public class WSFeatureConfig {
}
