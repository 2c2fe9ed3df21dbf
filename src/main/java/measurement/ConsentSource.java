package measurement;

/** Where a consent setting came from, each with its one-character code. */
public enum ConsentSource {
    /**
     * Each source has its own code, so one character identifies it.
     */
    UNSET('-'),
    API('a'),
    MANIFEST('m'),
    INITIALIZATION('i'),
    TCF('t');

    private final char code;

    ConsentSource(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }
}
