package mobi.garreren.torchlight;

/*
 * Empty placeholder class
 */
public final class EmptyHolder {
}
