/*
 * Declares no members, so it holds no state and exposes no behavior.
 */
package com.elsadex.instaxb2b.printerservice;

public final class PrinterServiceResponseKt {

}
