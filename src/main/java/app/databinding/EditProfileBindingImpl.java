/*
 * Builds the binding for an edit-profile layout that has no bound variables. The public
 * constructor runs mapBindings once over the inflated tree, turning the id table below into a
 * 28-slot array. The private constructor then hands those slots to the base class as typed views.
 * After that the binding only tracks a dirty flag: invalidateAll raises it and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view. Because
 * the constructor calls invalidateAll, a new binding reports pending work until its first
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.liv.usercenter.widget.AvatarUploadView;

public final class EditProfileBindingImpl extends EditProfileBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots run from 1 to 27 and slot 0 is
     * left for the root. The keys come from several R classes, and an id that no view in the
     * layout carries leaves its slot null.
     */
    public static final SparseIntArray viewsWithIds=new SparseIntArray();
    static{
        viewsWithIds.put(com.facebook.R.id.title, 1);
        viewsWithIds.put(io.rong.imkit.R.id.back, 2);
        viewsWithIds.put(com.lorsavio.meet.R.id.title_tv, 3);
        viewsWithIds.put(com.lorsavio.meet.R.id.scrollview, 4);
        viewsWithIds.put(com.lorsavio.meet.R.id.avatar, 5);
        viewsWithIds.put(com.lorsavio.meet.R.id.title_my_photo, 6);
        viewsWithIds.put(com.lorsavio.meet.R.id.rv_photos, 7);
        viewsWithIds.put(io.rong.imkit.R.id.video_container, 8);
        viewsWithIds.put(com.lorsavio.meet.R.id.tv_video, 9);
        viewsWithIds.put(com.lorsavio.meet.R.id.rv_videos, 10);
        viewsWithIds.put(com.lorsavio.meet.R.id.title_information, 11);
        viewsWithIds.put(com.facebook.R.id.content, 12);
        viewsWithIds.put(com.lorsavio.meet.R.id.tv_1, 13);
        viewsWithIds.put(com.lorsavio.meet.R.id.nick_name, 14);
        viewsWithIds.put(com.lorsavio.meet.R.id.date_of_birth_container, 15);
        viewsWithIds.put(com.lorsavio.meet.R.id.title_date_of_birth, 16);
        viewsWithIds.put(com.lorsavio.meet.R.id.date_of_birth, 17);
        viewsWithIds.put(com.lorsavio.meet.R.id.img_1, 18);
        viewsWithIds.put(com.lorsavio.meet.R.id.language_container, 19);
        viewsWithIds.put(com.lorsavio.meet.R.id.title_lang, 20);
        viewsWithIds.put(com.lorsavio.meet.R.id.language, 21);
        viewsWithIds.put(com.lorsavio.meet.R.id.img_2, 22);
        viewsWithIds.put(com.lorsavio.meet.R.id.title_about_me, 23);
        viewsWithIds.put(com.lorsavio.meet.R.id.about_me_container, 24);
        viewsWithIds.put(com.lorsavio.meet.R.id.about_me, 25);
        viewsWithIds.put(com.lorsavio.meet.R.id.about_me_length, 26);
        viewsWithIds.put(com.lorsavio.meet.R.id.submit, 27);
    }
    
    /**
     * Starts at -1 with every bit set, but the constructor's invalidateAll replaces it with 1
     * before the object is handed out.
     */
    public long dirtyFlags = -1L;

    public EditProfileBindingImpl(@NonNull View view, DataBindingComponent bindingComponent) {
        // 28 is the array length: the root at index 0 plus the 27 mapped ids. It must stay above
        // the largest value in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, null, viewsWithIds));
    }

    // the views are mapped once and handed over as an array
    private EditProfileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order, so each
        // cast picks the slot whose id matches that parameter. For example, slot 25 (about_me)
        // comes first and slot 8 (video_container) comes last.
        super(bindingComponent, view, (AppCompatEditText) bindings[25], (LinearLayout) bindings[24],
                (AppCompatTextView) bindings[26], (AvatarUploadView) bindings[5], (FrameLayout) bindings[2],
                (LinearLayout) bindings[12], (AppCompatTextView) bindings[17], (ConstraintLayout) bindings[15],
                (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[22], (AppCompatTextView) bindings[21],
                (ConstraintLayout) bindings[19], (AppCompatEditText) bindings[14], (RecyclerView) bindings[7],
                (RecyclerView) bindings[10], (ScrollView) bindings[4], (TextView) bindings[27],
                (ConstraintLayout) bindings[1], (TextView) bindings[23], (TextView) bindings[16],
                (TextView) bindings[11], (TextView) bindings[20], (TextView) bindings[6],
                (AppCompatTextView) bindings[3], (TextView) bindings[13], (TextView) bindings[9],
                (RelativeLayout) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later from the view.
        view.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables to apply, running the bindings only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

 
    @Override
    public final boolean setVariable(int variableId, Object var)
    {
        // Returns true for any id while storing nothing, so callers see every variable as
        // accepted.
        return true;
    }

    
}
