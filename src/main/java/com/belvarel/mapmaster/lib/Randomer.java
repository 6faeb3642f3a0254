/*
 * Returns a random int between start and end, both inclusive.
 */
package com.belvarel.mapmaster.lib;

import java.util.Random;

public class Randomer {
    public static int getRandomFrom(int start, int end) {
        return new Random().nextInt((end - start) + 1) + start;
    }
}
