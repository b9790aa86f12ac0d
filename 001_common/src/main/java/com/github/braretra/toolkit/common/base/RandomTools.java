package com.github.braretra.toolkit.common.base;

public class RandomTools {
}
