package material;

import chip.ChipTouchHelper;

import com.google.android.material.chip.Chip;

/**
 * The {@link ChipTouchHelper} of a {@link Chip}: virtual view 0 is the chip, 1 its close icon.
 */
public final class ChipItemTouchHelper extends ChipTouchHelper {
    public final Chip chip;

    public ChipItemTouchHelper(Chip chip) {
        super(chip);
        this.chip = chip;
    }
}
