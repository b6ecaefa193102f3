/*
 * Unlike Android, always reports an emitter and only records transmit arguments.
 */
package com.ralmevan.irdemo;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * 红外发射器的替身：没有一台机器有红外发射器，
 * 这个 Robolectric shadow 让 ConsumerIrManager 报告有发射器，并记下最后一次发射的载波频率和码型。
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    int frequency;
    int[] pattern;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        this.frequency = carrierFrequency;
        this.pattern = pattern;
    }
}
