/*
 * Adjusts a text view's built-in marquee scroll. On each draw it reaches TextView's private
 * marquee object by reflection and caches Field handles for its private members. When the marquee
 * status byte reads 1, it rewrites the ghost start and the scroll and fade limits, then tells an
 * optional listener. The reflected objects are set up lazily on the first draw and reused
 * afterwards. Any reflection failure is caught, so super.onDraw still runs.
 */
package com.tornerex.sign.json.player.helper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tornerex.sign.json.online.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.Objects;

public class CustomTextView extends AppCompatTextView {
    public static final String TAG = "CustomTextView";
    public static final float NEW_GAP = 0;
    public int requestQty;
    public Object marqueeObject;
    public Field mStatusField;
    public Field mGhostStartField;
    public Field mMaxScrollField;
    public Field mGhostOffsetField;
    public Field mFadeStopField;
    public Field mMaxFadeScrollField;
    public RestartRunTextListener restartRunTextListener;

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TextView only runs its marquee while the view is selected or focused, so every
        // constructor selects it.
        setSelected(true);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelected(true);
    }

    public CustomTextView(Context context) {
        super(context);
        setSelected(true);
    }

    public void setRestartRunTextListener(RestartRunTextListener restartRunTextListener) {
        this.restartRunTextListener = restartRunTextListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Reflection errors are printed and swallowed so drawing continues. While mMarquee is
        // still null, initMarqueeFields throws and marqueeObject stays null, so the lookup is
        // retried on the next draw.
        try {
            initMarqueeObject();
            boolean marqueeRestartStatus = didMarqueeRestart();
            if (marqueeRestartStatus) {
                LogUtils.d(TAG, "onDraw: " + didMarqueeRestart());
                LogUtils.d(TAG, "onDraw: " + requestQty);
                updateMarqueeFieldValues();
                if (restartRunTextListener != null) {
                    // The status is read again after the fields are rewritten, so the listener
                    // gets the value as it stands after the change.
                    marqueeRestartStatus = didMarqueeRestart();
                    restartRunTextListener.restartRunText(marqueeRestartStatus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }

    // Reads TextView's private marquee object via reflection
    public final void initMarqueeObject() throws Exception {
        if (marqueeObject == null) {
            // The two getSuperclass steps go from CustomTextView to AppCompatTextView to TextView,
            // where mMarquee is declared. Adding another class in between would make this lookup
            // miss the field.
            Field mMarqueeField = Objects.requireNonNull(Objects.requireNonNull(this.getClass().getSuperclass()).getSuperclass()).getDeclaredField("mMarquee");
            mMarqueeField.setAccessible(true);
            marqueeObject = mMarqueeField.get(this);
            initMarqueeFields();
        }
    }

    public final void initMarqueeFields() throws Exception {
        mStatusField = marqueeObject.getClass().getDeclaredField("mStatus");
        mStatusField.setAccessible(true);
        mGhostStartField = marqueeObject.getClass().getDeclaredField("mGhostStart");
        mGhostStartField.setAccessible(true);
        mMaxScrollField = marqueeObject.getClass().getDeclaredField("mMaxScroll");
        mMaxScrollField.setAccessible(true);
        mGhostOffsetField = marqueeObject.getClass().getDeclaredField("mGhostOffset");
        mGhostOffsetField.setAccessible(true);
        mFadeStopField = marqueeObject.getClass().getDeclaredField("mFadeStop");
        mFadeStopField.setAccessible(true);
        mMaxFadeScrollField = marqueeObject.getClass().getDeclaredField("mMaxFadeScroll");
        mMaxFadeScrollField.setAccessible(true);
    }

    public final boolean didMarqueeRestart() throws Exception {
        // Throws NullPointerException if called before initMarqueeFields has set mStatusField.
        return mStatusField.getByte(marqueeObject) == 1;
    }

    public final void updateMarqueeFieldValues() throws Exception {
        // The usable text width, inside the compound paddings on both sides.
        final float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();

        float mGhostStart = mGhostStartField.getFloat(marqueeObject);
        mGhostStart += width;
        mGhostStart -= width / 3;
        // The net effect is mGhostStart minus width/3 plus NEW_GAP. For example, width 300 and an
        // old start of 500 give 400. Because this runs on every draw in which the status reads 1,
        // the shift can be applied more than once.
        mGhostStart -= width;
        mGhostStart += CustomTextView.NEW_GAP;
        mGhostStartField.setFloat(marqueeObject, mGhostStart);

        mMaxScrollField.setFloat(marqueeObject, mGhostStart + width);
        mGhostOffsetField.setFloat(marqueeObject, mGhostStart + width + CustomTextView.NEW_GAP + 0);
        mFadeStopField.setFloat(marqueeObject, mGhostStart + width + CustomTextView.NEW_GAP);
        // With start 400 and width 300: max scroll 700, ghost offset 700, fade stop 700, and max
        // fade scroll 400 + 2 * 700 = 1800.
        mMaxFadeScrollField.setFloat(marqueeObject, mGhostStart + 2 * (mGhostStart + width));

        LogUtils.d(TAG, "updateMarqueeFieldValues: mGhostStart = " + mGhostStart);
    }

    public interface RestartRunTextListener {
        /**
         * Receives the status as re-read right after the marquee fields were changed.
         */
        void restartRunText(boolean isRestart);
    }
}
