package gg.normetro.melvovik;

import net.runelite.api.Prayer;

public enum RangePrayer {
    SHARP_EYE(Prayer.SHARP_EYE),
    HAWK_EYE(Prayer.HAWK_EYE),
    EAGLE_EYE(Prayer.EAGLE_EYE),
    RIGOUR(Prayer.RIGOUR);

    private final Prayer prayer;

    RangePrayer(Prayer prayer) {
        this.prayer = prayer;
    }

    // The prayers to keep on.
    public Prayer[] getPrayers() {
        return new Prayer[] {prayer};
    }
}
