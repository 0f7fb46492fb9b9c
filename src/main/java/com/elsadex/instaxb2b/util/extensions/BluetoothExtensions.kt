package com.elsadex.instaxb2b.util.extensions

import android.bluetooth.BluetoothAdapter
import app.printer.BaseBluetoothManager

/** The adapter of a printer connection manager (written from PrinterService's calls). */
val BaseBluetoothManager.defaultAdapter: BluetoothAdapter
    get() = bluetoothAdapter
