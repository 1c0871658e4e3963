package g50.apl;

/**
 * Marks the classes that read and write one table of the controller.
 */
public interface G50Table {
}
