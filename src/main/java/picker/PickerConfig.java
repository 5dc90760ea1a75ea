package picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.lorsavio.meet.R;

import java.util.Calendar;

import listener.PickerHelper;
import listener.PickerListener;

//自定义选择器的配置数据
public final class PickerConfig{
    public Context context;
    public ViewGroup decorView;
    public int layoutId;
    public String labelYear,labelMonth,labelDay,labelHour,labelMinute;//各自的标签
    public PickerHelper pickerHelper;
    public Calendar calendar;
    public Typeface typeface;
    public String titleText, submitText, cancelText;
    /** The confirm and cancel buttons' text, shown in place of submitText and cancelText. */
    public String confirmLabel, cancelLabel;
    public View.OnClickListener confirmListener;
    public PickerListener listener;
    public int textSize;
    /**
     * Six flags, in the order year, month, day, hour, minute, second by the label fields; the
     * default shows only the date wheels.
     */
    public boolean[] visibleFlags = new boolean[]{true,true,true,false,false,false};

    public WheelView.DividerType wheelStyle;

    public int textColorOut = 0xFF057DFF;
    public int textColorCenter = 0xFF057DFF;
    public int dividerColor = Color.WHITE;
    public int bgColor = 0xFFF5F5F5;
    public int centerTextColor = 0xFF2A2A2A;
    public int dividerTextColor = 0xffffffff;
    public float lineSpacing = 1.6f;

    public boolean centerLabel = false;
    public boolean cyclic = true;
    public boolean linkage= false;

    // The options picker (type 1): what it reports to, and how it looks.
    /** Told the confirmed row's index. */
    public OnSelectListener selectListener;
    /** Runs when the picker is cancelled. */
    public View.OnClickListener cancelListener;
    /** The confirm button's text, in place of submitText. */
    public String confirmText;
    public int confirmTextColor = 0xFF057DFF;
    public int cancelTextColor = 0xFF057DFF;
    public int titleTextColor = 0xFF000000;
    public int titleBackgroundColor = 0xFFF5F5F5;
    public int wheelBackgroundColor = Color.WHITE;
    /** Whether a touch outside the picker closes it. */
    public boolean outsideCancelable = true;
    /** Whether the first (and second) wheel wraps around at its ends. */
    public boolean firstCyclic = true, secondCyclic = true;
    /** Whether rows fade towards the wheel's edges; the plain wheel used here always fades. */
    public boolean alphaGradient = false;
    public int visibleItemCount = 7;
    public float lineSpacingMultiplier = 1.6f;

    public PickerConfig(int type){
        // Type 1 selects the options layout and any other value the time layout, so time is the
        // default.
        this.layoutId = type == 1? R.layout.pickerview_options : R.layout.pickerview_time;//默认是时间选择器
        this.typeface = Typeface.MONOSPACE;//字体
        this.wheelStyle = WheelView.DividerType.FILL;
        // A size of 9 is the value set here when a caller leaves textSize unchanged.
        this.textSize = 9;//文字大小
    }
}
