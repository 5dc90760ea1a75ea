// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (library not served):
// only the divider style enum that picker/PickerConfig.java names.
package com.contrarywind.view;

public class WheelView {

    /** How the divider lines above and below the selected row are drawn. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }
}
