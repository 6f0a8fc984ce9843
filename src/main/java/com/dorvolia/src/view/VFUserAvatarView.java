/*
 * Draws a placeholder avatar: the user's upper-cased initials over a two-colour, top-to-bottom
 * gradient with rounded corners. setupForUser stores the user and corner radius and paints with
 * the built-in palette. applySettings repaints with the same stored values but uses the palette
 * and medium font from settings, so its gradient step does nothing until setupForUser has run.
 */
package com.dorvolia.src.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.Constants;
import com.dorvolia.src.model.local.VFDefaultFonts;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.utils.StringUtils;

public class VFUserAvatarView extends RelativeLayout {

    private VFTextView userInitialsText;
    private RelativeLayout userGradient;

    private UserResponse user;
    private float cornerRadius;

    /**
     * Only the two-argument constructor inflates the layout and finds the children; views built
     * the other ways keep null text and gradient fields.
     */
    public VFUserAvatarView(Context context) {
        super(context);
    }

    public VFUserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout holderLayout = (RelativeLayout) inflater.inflate(R.layout.cview_user_avatar, this, true);
        userInitialsText = holderLayout.findViewById(R.id.user_avatar_initials);
        userInitialsText.setTypeface(VFDefaultFonts.getInstance().fontMediumDefault);
        userGradient = holderLayout.findViewById(R.id.user_avatar_gradient);
    }


    public VFUserAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Expects a non-null user: setGradient skips a null one, but setInitials reads its name.
     */
    public void setupForUser(UserResponse user, float cornerRadius) {
        this.user = user;
        this.cornerRadius = cornerRadius;
        setGradient(user, cornerRadius, Constants.AVATAR_COLORS);
        setInitials(user);
    }

    private void setInitials(UserResponse user) {
        this.userInitialsText.setText(StringUtils.getInitials(user.name).toUpperCase());
    }

    public void setInitialsSize(int unit, int size){
        userInitialsText.setTextSize(unit, size);
    }

    public void setInitialsTextColor(int color){
        userInitialsText.setTextColor(color);
    }

    private void setGradient(UserResponse user, float cornerRadius, int[] avatarColors) {
        if (user == null){ return; }

        // Palette indices come from the id and from the creation time in seconds, each taken
        // modulo 16, so the palette needs at least 16 colours. E.g. id 35 gives 3, and dateCreated
        // 1700000019000 gives 1700000019 s, also 3. Equal indices bump end to 4 so the two stops
        // differ, and an end of 15 would wrap to 0.
        long start = user.id % 16;
        long end = (user.dateCreated / 1000L) % 16;
        if(start == end){
            end = (end + 1) % 16; // Allow roll over
        }
        long degrees = (user.id + (user.dateCreated /1000L)) % 180;

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                avatarColors[(int)start],
                avatarColors[(int)end]
        });
        gradientDrawable.setCornerRadius(cornerRadius);

        this.userGradient.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Uses the stored user and radius, so calling this before setupForUser only sets the font.
     */
    public void applySettings(VFSettings settings) {
        this.userInitialsText.setTypeface(settings.fonts.fontMedium);
        setGradient(user, cornerRadius, settings.colors.colorAvatars);
    }
}
