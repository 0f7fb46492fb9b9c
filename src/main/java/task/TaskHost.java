package task;

/**
 * What a printer task runs on: the printer that sends its packets and finishes it
 * (app.printer.BasePrinter, which tasks cast it to).
 */
public interface TaskHost {
}
