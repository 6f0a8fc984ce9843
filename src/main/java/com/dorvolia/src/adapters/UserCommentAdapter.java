/*
 * Shows a list of a user's comments in a RecyclerView, one row per CommentContent, each with the
 * quoted comment text, a who-posted line, a relative date, and the title and thumbnail of where it
 * was posted. The adapter holds the list, the settings, the custom UI hook and the own-profile
 * flag, and passes all of them to each ViewHolder on bind. A holder first fills its views from the
 * comment using theme colors and fonts, then passes all six views to the custom UI hook so it can
 * restyle them.
 */
package com.dorvolia.src.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

import java.util.ArrayList;
import java.util.List;

public class UserCommentAdapter extends RecyclerView.Adapter<UserCommentAdapter.ViewHolder>{
    /**
     * Starts as an empty list, but the constructor replaces it with the caller's list;
     * getItemCount always reads whichever list is current.
     */
    private List<CommentContent> commentNodes = new ArrayList<>();
    private Context context;
    private VFSettings settings;
    private VFCustomUIInterface customUIInterface;
    /**
     * One flag for the whole adapter: every row gets the same own-profile wording, chosen in
     * setupDescLabel.
     */
    private boolean isOwnProfile;

    public UserCommentAdapter(Context context, List<CommentContent> commentNodes, VFSettings settings, VFCustomUIInterface customUIInterface, boolean isOwnProfile){
        this.context = context;
        this.commentNodes = commentNodes;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.isOwnProfile = isOwnProfile;
    }

    /**
     * Swaps in the caller's list as-is and rebinds every row; notifyDataSetChanged gives
     * RecyclerView no per-item changes, so there are no item animations.
     */
    public void setCommentNodes(List<CommentContent> commentNodes) {
        this.commentNodes = commentNodes;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_usercomment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused across positions, so setup must reset every view it touches for the
        // new comment.
        holder.setup(commentNodes.get(position), customUIInterface, settings, isOwnProfile);
    }

    @Override
    public int getItemCount() {
        return this.commentNodes.size();
    }

    /**
     * Inner (non-static) class so that setupOrigin can read the adapter's context for Glide.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CommentContent commentContent;
        VFCustomUIInterface customUIInterface;
        boolean isOwnUser;
        VFSettings settings;
        VFImageView commentImage;
        VFTextView commentContentText;
        VFTextView commentDate;
        VFTextView commentOriginal;
        VFTextView commentDesc;
        VFSeparatorView commentSeparator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            commentImage = itemView.findViewById(R.id.row_usercomment_image);
            commentDate = itemView.findViewById(R.id.row_usercomment_date);
            commentOriginal = itemView.findViewById(R.id.row_usercomment_original);
            commentDesc = itemView.findViewById(R.id.row_usercomment_desc);
            commentContentText = itemView.findViewById(R.id.row_usercomment_content);
            commentSeparator = itemView.findViewById(R.id.row_usercomment_separator);
        }

        /**
         * Fields are stored before the helper calls because each helper reads them rather than
         * taking parameters. customizeViewsIfNeeded runs last so the custom UI hook sees, and can
         * override, the default text, colors and fonts.
         */
        public void setup(CommentContent commentContent, VFCustomUIInterface customUIInterface, VFSettings settings, boolean isOwnUser){
            this.commentContent = commentContent;
            this.settings = settings;
            this.customUIInterface = customUIInterface;
            this.isOwnUser = isOwnUser;

            setupContentLabel();
            setupDescLabel();
            setupDateLabel();
            setupOrigin();

            customizeViewsIfNeeded();
        }

        private void setupContentLabel() {
            // Wraps the comment body in double quotes, e.g. content hello is shown as "hello".
            commentContentText.setText("\"" + commentContent.getComment().content + "\"");
            commentContentText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            commentContentText.setTypeface(settings.fonts.fontLight);
        }

        private void setupDateLabel() {
            this.commentDate.setText(DateUtils.getRelativeTimeStamp(commentContent.getComment().dateCreated));
            this.commentDate.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
            this.commentDate.setTypeface(settings.fonts.fontLight);
        }

        private void setupOrigin() {
            // CenterCrop runs before RoundedCorners, so the 16-pixel corner radius is cut on the
            // already cropped image.
            RequestOptions roundedCorners = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(16));
            String imageURL = commentContent.getComment().metadata.originImageUrl;

            // Prefers originImageUrl, falls back to originImageAlt, and hides the image when both
            // are null; visibility is set in every branch so a recycled row does not keep the
            // previous comment's shown or hidden state.
            if (imageURL != null){
                if (context != null){
                    Glide.with(context)
                            .asBitmap()
                            .load(commentContent.getComment().metadata.originImageUrl)
                            .apply(roundedCorners)
                            .into(commentImage);
                }
                commentImage.setVisibility(View.VISIBLE);

            }else if (commentContent.getComment().metadata.originImageAlt != null){
                if (context != null){
                    Glide.with(context)
                            .asBitmap()
                            .load(commentContent.getComment().metadata.originImageAlt)
                            .apply(roundedCorners)
                            .into(commentImage);
                }
                commentImage.setVisibility(View.VISIBLE);

            }else{
                commentImage.setVisibility(View.GONE);
            }


            commentOriginal.setText(commentContent.getComment().metadata.originTitle);
            commentOriginal.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            commentOriginal.setTypeface(settings.fonts.fontMedium);
        }

        private void setupDescLabel() {
            // On the viewer's own profile a fixed localized line is used; otherwise every {name}
            // placeholder in the localized template is replaced with the commenter's name, e.g.
            // template {name} posted with name Ana gives Ana posted. A template without {name} is
            // shown unchanged.
            if (isOwnUser){
                commentDesc.setText(DorvoLia.translationsService.getLocalizedString(StringKey.youPostedComment));
            }else{
                String postedComment = DorvoLia.translationsService.getLocalizedString(StringKey.postedComment);

                commentDesc.setText(postedComment.replace("{name}", commentContent.getUser().name));
            }
            commentDesc.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
            commentDesc.setTypeface(settings.fonts.fontLight);
        }

        private void customizeViewsIfNeeded() {
            // Skips all customization when either the hook or the settings is missing, since each
            // call needs settings.colors.theme.
            if (customUIInterface == null || settings == null){
                return;
            }

            // Each view is sent with its own VFCustomViewType key so the hook can tell the six
            // views apart.
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.userCommentDescLabel, commentDesc);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.userCommentOriginalTitle, commentOriginal);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.userCommentContentLabel, commentContentText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.userCommentOriginalImage, commentImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.userCommentDateLabel, commentDate);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.userCommentSeparator, commentSeparator);
        }
    }
}
