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
