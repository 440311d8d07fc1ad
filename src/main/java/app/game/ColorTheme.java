package app.game;

/**
 * A board theme: the light and dark cell colours, the colour of the cells' digits and letters,
 * the board background and its small icon.
 */
public final class ColorTheme {
    private final String name;
    /**
     * The colour fields hold resource ids; callers turn them into colours against a Context, as
     * ChessCell does with textColorRes.
     */
    private final int lightCellColorRes;
    private final int darkCellColorRes;
    private final int textColorRes;
    private final int boardBackgroundRes;
    private final int icon;

    public ColorTheme(String name, int lightCellColorRes, int darkCellColorRes, int textColorRes, int boardBackgroundRes, int icon) {
        this.name = name;
        this.lightCellColorRes = lightCellColorRes;
        this.darkCellColorRes = darkCellColorRes;
        this.textColorRes = textColorRes;
        this.boardBackgroundRes = boardBackgroundRes;
        this.icon = icon;
    }

    /**
     * The name is returned as given and may be null; the constructor checks nothing.
     */
    public final String getName() {
        return this.name;
    }

    public final int getLightCellColorRes() {
        return this.lightCellColorRes;
    }

    public final int getDarkCellColorRes() {
        return this.darkCellColorRes;
    }

    public final int getTextColorRes() {
        return this.textColorRes;
    }

    public final int getBoardBackgroundRes() {
        return this.boardBackgroundRes;
    }

    public final int getIcon() {
        return this.icon;
    }
}
