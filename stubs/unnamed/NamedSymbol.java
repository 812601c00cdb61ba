package unnamed;

/**
 * Stands in for kotlinx.coroutines' internal Symbol in the app's copy, whose constructor also takes
 * a kind number: a marker object compared by identity, its name used only for display.
 */
public final class NamedSymbol {
    public final String symbol;

    /** kind tells the app's marker types apart; callers pass 1 for a symbol, and it changes nothing. */
    public NamedSymbol(String symbol, int kind) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        // kotlinx's Symbol prints as <symbol>; this returns the bare name.
        return symbol;
    }
}
