/*
 * Shows a dialog that lists an activity's fragments, reached either from onSensorChanged when any
 * axis reading crosses the shake threshold or from a direct call to showFragmentStack.
 * showFragmentStack walks the activity's support FragmentManager and, through appendFragments,
 * each fragment's child manager, one indent level deeper per level. DragTouchListener works apart
 * from the rest: it moves the stack icon with the finger and reports whether the touch ended as a
 * drag.
 */
package debug;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Debug view of an activity's fragment stack, opened by shaking the device (SwipeBackConfig mode 1)
 * or by clicking the stack icon (mode 2).
 */
public final class DebugStackHelper implements SensorEventListener {
    /** Acceleration (m/s²) on any axis that counts as a shake. */
    private static final float SHAKE_ACCELERATION = 12f;

    public final FragmentActivity activity;
    public SensorManager sensorManager;

    public DebugStackHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A single axis at or above the threshold is enough: values {3, -13, 9} open the stack
        // because |-13| ≥ 12, while {11.9, 0, 0} do not. Each event that qualifies shows a new
        // dialog, so a long shake can open several.
        for (float value : event.values) {
            if (Math.abs(value) >= SHAKE_ACCELERATION) {
                showFragmentStack();
                return;
            }
        }
    }

    /**
     * Accuracy changes are ignored; only the values in each event matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Lists the activity's fragments, children indented under their parents.
     */
    public void showFragmentStack() {
        StringBuilder stack = new StringBuilder();
        // An empty result means no manager held any fragment, and the dialog then shows (empty)
        // instead of a blank message.
        appendFragments(stack, activity.getSupportFragmentManager(), "");
        new AlertDialog.Builder(activity)
                .setTitle("Fragment stack")
                .setMessage(stack.length() == 0 ? "(empty)" : stack)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static void appendFragments(StringBuilder stack, FragmentManager fragmentManager, String indent) {
        // Depth-first: each fragment's line is written before its children's, and the children get
        // four more spaces, so a child sits at 4 spaces and a grandchild at 8. Hidden fragments
        // are still listed, marked (hidden).
        for (Fragment fragment : fragmentManager.getFragments()) {
            stack.append(indent).append(fragment.getClass().getSimpleName());
            if (fragment.isHidden()) {
                stack.append(" (hidden)");
            }
            stack.append('\n');
            appendFragments(stack, fragment.getChildFragmentManager(), indent + "    ");
        }
    }

    /**
     * Moves the stack icon with the finger; a drag past slop pixels is not a click.
     */
    public static final class DragTouchListener implements View.OnTouchListener {
        private final View view;
        private final int slop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        public DragTouchListener(View view, int slop) {
            this.view = view;
            this.slop = slop;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw screen coordinates are used because the view itself moves during the drag, and
            // coordinates relative to it would shift under the finger.
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press resets both the origin and the last point and clears dragging.
                    downX = lastX = x;
                    downY = lastY = y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging starts once the finger is more than slop pixels from the down point
                    // on either axis: with slop 8, a 9 px move in x starts it, while a 6×6 px
                    // wobble does not. Once set, it stays set until the next down.
                    if (!dragging && (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Only steps made after dragging begins move the view. Because lastX and
                        // lastY are updated on every move, the distance covered before crossing
                        // slop is never applied.
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Returning true after a drag keeps the UP from the view's own touch handling,
                    // so no click fires. After a plain tap it returns false and the click goes
                    // through.
                    return dragging;
                default:
                    break;
            }
            return false;
        }
    }
}
