/*
 * Shows a user's avatar as upper-cased initials over a two-colour vertical gradient with rounded
 * corners. setupForUser stores the user and corner radius, paints the gradient from the default
 * palette in Constants and sets the initials. applySettings later repaints the stored user with
 * the palette and medium font from a VFSettings.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.utils.StringUtils;

import com.viafoura.dorvolia.R;

public class UserAvatarView extends RelativeLayout {

    private VFTextView userInitialsText;
    private RelativeLayout userGradient;
    private UserResponse user;
    private float cornerRadius;

    public UserAvatarView(Context context) {
        super(context);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor inflates the layout and finds the child views that every other
        // method writes to.
        LayoutInflater infalInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout view = (RelativeLayout) infalInflater.inflate(R.layout.cview_user_avatar, this, true);
        userInitialsText = (VFTextView) view.findViewById(R.id.user_avatar_initials);
        userInitialsText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        userGradient = (RelativeLayout)view.findViewById(R.id.user_avatar_gradient);

    }

    public UserAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setGradient(UserResponse user, float roundRadius, int[] avatarColors) {

        if (user == null){
            return;
        }

        // Start colour is id mod 16 and end colour is creation seconds mod 16, so avatarColors
        // needs at least 16 entries; e.g. id 35 gives 3, and dateCreated 1,000,000 ms is 1000 s,
        // giving 8.
        long colorStart = (user.id) % 16;
        long colorEnd = (user.dateCreated / 1000) % 16;

        // Equal picks would give a flat fill, so the end index moves to the next slot, wrapping 15
        // to 0.
        if (colorStart == colorEnd) {
            colorEnd = (colorEnd + 1) % 16;
        }

        long angle = ((user.dateCreated / 1000) + (user.id)) % 180;

        int[] colors = {avatarColors[(int) colorStart],
                avatarColors[(int) colorEnd]};

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradient.setCornerRadius(roundRadius);

        userGradient.setBackgroundDrawable(gradient);

    }

    private void setInitials(UserResponse user) {
        String initials = StringUtils.getInitials(user.name);
        userInitialsText.setText(initials.toUpperCase());
    }

    public void applySettings(VFSettings settings) {
        userInitialsText.setTypeface(settings.fonts.fontMedium);
        // Before setupForUser the stored user is null, so the gradient is left as it was.
        setGradient(user, cornerRadius, settings.colors.colorAvatars);
    }

    public void setInitialsSize(int size) {
        userInitialsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * user must be non-null, since setInitials reads its name.
     */
    public void setupForUser(UserResponse user, float cornerRadius) {
        this.user = user;
        this.cornerRadius = cornerRadius;
        setGradient(user, cornerRadius, Constants.AVATAR_COLORS);
        setInitials(user);
    }
}
