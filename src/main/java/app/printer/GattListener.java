package app.printer;

/**
 * The receiver of a link's data and errors (the printer, which transports cast it to BasePrinter).
 */
public interface GattListener {
}
