/*
 * Keeps two ConstraintLayout panels and their two TextView titles in final fields; the constructor
 * stores each argument as given and adds no logic.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualPanelBinding {
    
    @NonNull
    public final ConstraintLayout panelOne;
    
    @NonNull
    public final ConstraintLayout panelTwo;
    
    @NonNull
    public final TextView titleOne;
    
    @NonNull
    public final TextView titleTwo;

    public DualPanelBinding(
            @NonNull ConstraintLayout panelOne,
            @NonNull ConstraintLayout panelTwo,
            @NonNull TextView titleOne,
            @NonNull TextView titleTwo) {
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
    }

}
