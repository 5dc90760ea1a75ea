/*
 * Gathers the custom views' styleable attribute arrays in one holder so they can be reached
 * through a single class.
 */
package styleable;

import com.lorsavio.meet.R;

/**
 * The attribute sets of the app's custom views (their R.styleable arrays); the views read each
 * attribute by its index in the set.
 */
public final class ViewStyleables {
    /**
     * Each field refers to the same array as R.styleable; no copy is made.
     */
    public static final int[] DoubleAvatarView = R.styleable.DoubleAvatarView;
    public static final int[] SlantedTextView = R.styleable.SlantedTextView;
    public static final int[] MutilAvaterWidget = R.styleable.MutilAvaterWidget;
    public static final int[] STROKE_TEXT_VIEW = R.styleable.StrokeTextView;
    public static final int[] POPLAR_VIEW = R.styleable.PoplarView;
    public static final int[] MAX_HEIGHT_VIEW = R.styleable.MaxHeightView;
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ViewStyleables() {
    }
}
