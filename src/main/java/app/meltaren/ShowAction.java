/*
 * Packs the recharge popup's arguments into a Kotlin no-argument function so the dialog can be
 * shown later or passed to code that takes a Function0. Invoking it forwards the six stored values
 * unchanged to RechargePopup.Launcher.showDialog and returns Unit.
 */
package app.meltaren;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShowAction extends Lambda implements Function0 {
    public final Context context;
    public final boolean hideNotEnoughLabel;
    public final String source;
    public final String sourceExt;
    public final String scenes;
    public final boolean showDiamonds;

    @Override
    public Object invoke() {
        show();
        return Unit.INSTANCE;
    }

    public final void show() {
        RechargePopup.Launcher.showDialog(this.context, this.hideNotEnoughLabel, this.source, this.sourceExt, this.scenes, this.showDiamonds);
    }

    public ShowAction(Context context, boolean hideNotEnoughLabel, String source, String sourceExt, String scenes, boolean showDiamonds) {
        // The zero passed to Lambda is the function's arity, which matches Function0.
        super(0);
        this.context = context;
        this.hideNotEnoughLabel = hideNotEnoughLabel;
        this.source = source;
        this.sourceExt = sourceExt;
        this.scenes = scenes;
        this.showDiamonds = showDiamonds;
    }
}
