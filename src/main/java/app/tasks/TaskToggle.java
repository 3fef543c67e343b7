package app.tasks;

import javax.inject.Singleton;

@Singleton
public class TaskToggle {
    private static int[] CONSTANTS;
    private boolean enabled;

    static {
        initConstants();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    private static void initConstants() {
        CONSTANTS = new int[" ".length()];
        TaskToggle.CONSTANTS[0] = (6 ^ 0x1b) & ~(0x3f ^ 0x22);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * CONSTANTS[0] evaluates to 0, so every new toggle starts disabled until setEnabled(true).
     */
    public TaskToggle() {
        this.enabled = (TaskToggle.CONSTANTS[0] != 0);
    }
}
