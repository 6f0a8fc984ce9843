/*
 * Builds and runs a bottom-sheet dialog that walks the user through reporting content in four
 * stages: an intro page with optional terms and guidelines links, a list of reasons, the chosen
 * reason's details with a submit button, and a thank-you page. newInstance stores the ids and
 * settings, onCreate hands them to the view model, and onViewCreated finds every view, colours it
 * and shows the start stage. The fragment listens twice: the reasons adapter reports a picked
 * reason through reasonSelected, and the view model reports back through reportReasonSelected.
 * Every way out goes through dismissView, which animates the sheet away before dismissing.
 */
package com.dorvolia.src.fragments.report;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.adapters.reportingReasons.ReportingReasonsAdapter;
import com.dorvolia.src.interfaces.ReportingReasonSelectedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ReportingReason;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.local.VFTheme;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.CustomTypefaceSpan;
import com.dorvolia.src.utils.DialogUtils;
import com.dorvolia.src.view.VFButton;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

import java.util.UUID;

/**
 * Only one of the four stage containers is visible at a time. All of them share the space below
 * the header, and that space takes its height from the reasons list.
 */
public class ReportFragment extends DialogFragment implements ReportViewModel.ReportStateInterface,
        ReportingReasonSelectedInterface {
    private VFTextView startText, startCancelText, chosenReasonTitleText, chosenReasonDescText,
            chosenCancelText, thanksReportText, pickReasonText;
    private VFButton startButton, reportButton, closeButton;
    private VFImageView leftImage, rightImage;
    private @Nullable
    VFCustomUIInterface customUIInterface;
    private VFSeparatorView headerSeparator;
    private ReportViewModel viewModel;
    private VFSettings settings;
    private RelativeLayout startView,
            listView,
            chosenView,
            thanksView,
            holderLayout,
            backgroundView;
    /**
     * Resting Y of the sheet, worked out after layout in setReportViewState. ACTION_UP animates
     * the sheet back to this value.
     */
    private float originalY;
    /**
     * Gap between the sheet's top and the finger at ACTION_DOWN. Adding it to each move keeps the
     * sheet from jumping under the finger.
     */
    private float dY;
    private RecyclerView reasonsListView;
    private View rootView;
    /**
     * Set only by newInstance and read in onCreate when the view-model factory is built, so the
     * fragment must be made through newInstance.
     */
    private UUID contentUUID;
    private UUID sectionUUID;
    private UUID commentsContainerUUID;
    private ReportViewState currentViewState;
    /**
     * Becomes true once dismissView starts and is never cleared. It stops ACTION_UP from snapping
     * the sheet back up while it slides away.
     */
    private boolean isDismissing;

    /**
     * Empty constructor for the fragment framework. Use newInstance so the ids and settings are
     * filled in.
     */
    public ReportFragment() {
    }

    /**
     * Removes the title, the dim and the window background, so only the inflated layout draws.
     * That includes its own backgroundView, which fades in onResume.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
        );
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    /**
     * Puts the values straight into fields and not into arguments, so onCreate can read them when
     * it builds the view model.
     */
    public static ReportFragment newInstance(UUID sectionUUID,
                                             UUID commentsContainerUUID,
                                             UUID contentUUID,
                                             VFSettings settings) {
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.commentsContainerUUID = commentsContainerUUID;
        reportFragment.sectionUUID = sectionUUID;
        reportFragment.contentUUID = contentUUID;
        reportFragment.settings = settings;
        return reportFragment;
    }

    /**
     * If the view already exists, the customisations are applied at once. Otherwise setupUI
     * applies them later. The reasons adapter takes the callback only while setupList runs.
     */
    public void setCustomUICallback(VFCustomUIInterface customUICallback) {
        this.customUIInterface = customUICallback;
        if (rootView != null) {
            customizeViewsIfNeeded();
        }
    }

    /**
     * The factory reads the fields that newInstance set, so newInstance must come before this.
     * Setting reportStateInterface sends the view model's callbacks, such as reportReasonSelected,
     * to this fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.VFDialogTheme);
        ViewModelProvider.Factory viewModelFactory = new ReportViewModelFactory(this,
                null, (Application) DorvoLia.context.getApplicationContext(),
                this.sectionUUID, this.commentsContainerUUID, this.contentUUID, this.settings);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReportViewModel.class);
        viewModel.reportStateInterface = this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        setupUI();
    }

    /**
     * Order matters. Every setup step must have found its views before updateColors and
     * customizeViewsIfNeeded touch them. Custom UI runs after the default colours so the custom
     * values win. setReportViewState comes last because it reads all four stage containers.
     */
    private void setupUI() {
        setupHolder();
        setupStart();
        setupHeader();
        setupList();
        setupChosen();
        setupThanks();
        setupBackground();
        updateColors();
        customizeViewsIfNeeded();
        setReportViewState(ReportViewState.start);
    }

    /**
     * Hides the back arrow on the start and thanks stages. Stages are switched with INVISIBLE and
     * not GONE, so the list keeps its measured height for the posted step below.
     */
    private void setReportViewState(ReportViewState state) {
        this.currentViewState = state;
        leftImage.setVisibility(state == ReportViewState.start || this.currentViewState == ReportViewState.thanks
                ? View.INVISIBLE : View.VISIBLE);
        startView.setVisibility(state == ReportViewState.start ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(state == ReportViewState.optionList ? View.VISIBLE : View.INVISIBLE);
        chosenView.setVisibility(state == ReportViewState.optionDetail ? View.VISIBLE : View.INVISIBLE);
        thanksView.setVisibility(state == ReportViewState.thanks ? View.VISIBLE : View.INVISIBLE);
        // Runs after the next layout pass, when the heights are real. It records the sheet's
        // resting Y and gives the start, chosen and thanks containers the list's height, placed
        // below the header. That keeps the sheet the same size whichever stage is showing.
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Example: with a root of 2000 px and a sheet of 800 px, originalY is 1200, the
                // sheet's top when it rests against the bottom.
                originalY = rootView.getMeasuredHeight() - holderLayout.getHeight();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, listView.getHeight());
                layoutParams.addRule(RelativeLayout.BELOW, R.id.report_content_header);
                startView.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, listView.getHeight());
                layoutParams2.addRule(RelativeLayout.BELOW, R.id.report_content_header);
                chosenView.setLayoutParams(layoutParams2);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, listView.getHeight());
                layoutParams3.addRule(RelativeLayout.BELOW, R.id.report_content_header);
                thanksView.setLayoutParams(layoutParams3);
            }
        });
    }

    /**
     * The left image works as a back button. From optionList it goes to start, and from
     * optionDetail it goes to optionList. In any other stage it does nothing, and it is also
     * hidden there. The right image always closes the dialog.
     */
    private void setupHeader() {
        headerSeparator = rootView.findViewById(R.id.report_header_separator);
        leftImage = rootView.findViewById(R.id.report_header_left);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentViewState == ReportViewState.optionList) {
                    setReportViewState(ReportViewState.start);
                } else if (currentViewState == ReportViewState.optionDetail) {
                    setReportViewState(ReportViewState.optionList);
                }
            }
        });
        rightImage = rootView.findViewById(R.id.report_header_right);
        rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissView();
            }
        });
    }

    /**
     * A tap on the area outside the sheet closes the dialog with the same animation as the other
     * close actions.
     */
    private void setupBackground() {
        backgroundView = rootView.findViewById(R.id.report_background);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissView();
            }
        });
    }

    /**
     * Builds one text from the start strings. Title1, two newlines, the four Title2 parts joined
     * by single spaces, a space, Title3, two newlines, then Title4. Every span offset below counts
     * those separators.
     */
    private void setupStart() {
        startView = rootView.findViewById(R.id.report_content_start);
        startText = rootView.findViewById(R.id.report_content_start_text);
        startText.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod on startText is what lets the ClickableSpans below get taps.
        SpannableStringBuilder span = new SpannableStringBuilder(
                DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1)
                        + "\n\n"
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First)
                        + " "
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second)
                        + " "
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third)
                        + " "
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth)
                        + " "
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle3)
                        + "\n\n"
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle4));
        // Medium font from the end of Title1 to the end of Title2Fourth. The extra 5 is the two
        // newlines plus the three spaces between the four Title2 parts. Example with lengths
        // Title1 10, 2First 4, 2Second 6, 2Third 3, 2Fourth 8: the range is [10, 36).
        span.setSpan(new CustomTypefaceSpan(viewModel.settings.fonts.fontMedium),
                DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length(),
                DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length()
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length()
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length()
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length()
                        + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth).length()
                        + 5,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //Add terms link.
        if (viewModel.isCustomTermsEnabled()) {
            // Opens the view model's terms URL with ACTION_VIEW. The draw state keeps the default
            // link styling but uses the theme's text colour.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.termsUrl()));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
                }
            };
            // The link covers exactly Title2Fourth. The extra 5 counts two newlines and three
            // spaces. With the example lengths 10, 4, 6, 3 and 8, the start is 10+4+6+3+5=28 and
            // the end is 36.
            int startIndex = DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length()
                    + 5;
            int endIndex = DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Third).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Fourth).length()
                    + 5;
            UnderlineSpan underlineSpan = new UnderlineSpan();
            span.setSpan(underlineSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The underline is added as its own span next to the clickable one. Both use the same
            // range, so the underlined text is the part that takes taps.
            span.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //Add community guidelines link.
        if (viewModel.isCustomCommunityGuidelinesEnabled()) {
            // Same as the terms link, but it opens the community guidelines URL.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.communityUrl()));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
                }
            };
            // Community link with the same lengths is [21, 27). That is exactly
            // startReportTitle2Second.
            // The end sits right after 2Second (offset 21 plus length 6).
            int startIndex = DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length() + 3;
            // Here the extra 3 is two newlines plus the single space after Title2First, so the
            // range covers exactly Title2Second.
            int endIndex = DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle1).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2First).length()
                    + DorvoLia.translationsService.getLocalizedString(StringKey.startReportTitle2Second).length() + 3;
            UnderlineSpan underlineSpan = new UnderlineSpan();
            span.setSpan(underlineSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        startText.setText(span);
        startText.setTypeface(viewModel.settings.fonts.fontRegular);
        // Moves from the intro stage to the reasons list. The cancel text below closes the whole
        // dialog.
        startButton = rootView.findViewById(R.id.report_content_start_button);
        startButton.setText(DorvoLia.translationsService.getLocalizedString(
                StringKey.startReportAction));
        startButton.setTextColor(Color.WHITE);
        startButton.setFullSize();
        startButton.setSingleLineEllipsize();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportViewState(ReportViewState.optionList);
            }
        });
        startCancelText = rootView.findViewById(R.id.report_content_start_cancel);
        startCancelText.setTypeface(viewModel.settings.fonts.fontRegular);
        startCancelText.setText(DorvoLia.translationsService.getLocalizedString(
                StringKey.reportCancel));
        startCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissView();
            }
        });
    }

    /**
     * The adapter gets this fragment as its selection listener, so a tap on a row calls
     * reasonSelected. It is built once from the view model's reasons list.
     */
    private void setupList() {
        listView = rootView.findViewById(R.id.report_content_list);
        pickReasonText = rootView.findViewById(R.id.report_content_list_title);
        pickReasonText.setText(
                DorvoLia.translationsService.getLocalizedString(StringKey.reportReasonTitle));
        pickReasonText.setTypeface(viewModel.settings.fonts.fontMedium);
        reasonsListView = rootView.findViewById(R.id.report_content_list_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        reasonsListView.setLayoutManager(manager);
        ReportingReasonsAdapter adapter = new ReportingReasonsAdapter(requireContext(), viewModel.reportingReasons,
                this, viewModel.settings, customUIInterface);
        reasonsListView.setAdapter(adapter);
    }

    /**
     * The title and description texts stay empty here. reportReasonSelected fills them once a
     * reason is chosen.
     */
    private void setupChosen() {
        chosenView = rootView.findViewById(R.id.report_content_chosen);
        chosenReasonTitleText = rootView.findViewById(R.id.report_content_chosen_title);
        chosenReasonTitleText.setTypeface(viewModel.settings.fonts.fontMedium);
        chosenReasonDescText = rootView.findViewById(R.id.report_content_chosen_desc);
        chosenReasonDescText.setTypeface(viewModel.settings.fonts.fontRegular);
        reportButton = rootView.findViewById(R.id.report_content_chosen_button);
        reportButton.setText(DorvoLia.translationsService.getLocalizedString(
                StringKey.reportSubmit));
        reportButton.setTextColor(Color.WHITE);
        reportButton.setFullSize();
        // Sends the report and moves to the thanks stage right away. The stage change does not
        // wait on any result of submit.
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.submit();
                setReportViewState(ReportViewState.thanks);
            }
        });
        chosenCancelText = rootView.findViewById(R.id.report_content_chosen_cancel);
        chosenCancelText.setTypeface(viewModel.settings.fonts.fontRegular);
        chosenCancelText.setText(DorvoLia.translationsService.getLocalizedString(
                StringKey.reportCancel));
        chosenCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissView();
            }
        });
    }

    /**
     * The close button is the only control on this stage apart from the header and the background,
     * and it closes the dialog.
     */
    private void setupThanks() {
        thanksView = rootView.findViewById(R.id.report_content_thanks);
        thanksReportText = rootView.findViewById(R.id.report_content_thanks_desc);
        thanksReportText.setTypeface(viewModel.settings.fonts.fontRegular);
        thanksReportText.setText(
                DorvoLia.translationsService.getLocalizedString(StringKey.reportThanks));
        closeButton = rootView.findViewById(R.id.report_content_thanks_button);
        closeButton.setText(DorvoLia.translationsService.getLocalizedString(
                StringKey.reportClose));
        closeButton.setTextColor(Color.WHITE);
        closeButton.setFullSize();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissView();
            }
        });
    }

    /**
     * Lets the user drag the sheet down to close it. Returning true keeps the gesture coming to
     * this listener. Returning false hands the event on.
     */
    private void setupHolder() {
        holderLayout = rootView.findViewById(R.id.report_content);
        holderLayout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the finger offset only when the touch is inside the sheet's band
                        // at the bottom of the root, where its top is at root height minus sheet
                        // height.
                        if (event.getRawY() > rootView.getHeight() - view.getHeight()) {
                            dY = view.getY() - event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Follows the finger only while it is below the sheet's top plus the
                        // navigation bar height. Within 200 px of the root's bottom it closes the
                        // dialog. Example: root 2000, sheet 800, bar 100: moves count above rawY
                        // 1300, and past 1800 the dialog closes.
                        if (event.getRawY() > rootView.getHeight() + AndroidUtils.getNavigationBarHeight(requireContext()) - view.getHeight()) {
                            if (event.getRawY() > rootView.getHeight() - 200) {
                                dismissView();
                                return false;
                            } else {
                                // A zero-length animation moves the sheet at once, following the
                                // finger.
                                view.animate()
                                        .y(event.getRawY() + dY)
                                        .setDuration(0)
                                        .start();
                            }
                        } else {
                            return false;
                        }
                        break;
                    // Releasing the finger animates the sheet back to originalY over 200 ms,
                    // unless a close has already begun.
                    case MotionEvent.ACTION_UP:
                        if (isDismissing) {
                            break;
                        }
                        view.animate()
                                .y(originalY)
                                .setDuration(200)
                                .start();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /**
     * Fades the background out and slides the sheet down by its own height, both over 500 ms. The
     * fragment is dismissed only when the sheet's animation ends. The flag is set first so a later
     * ACTION_UP does not fight the slide.
     */
    private void dismissView() {
        isDismissing = true;
        // clearAnimation is called before each new animation is queued. The background listener
        // reacts to nothing, and it replaces any listener set before.
        backgroundView.clearAnimation();
        backgroundView.animate().alpha(0).setDuration(500L).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
        holderLayout.clearAnimation();
        holderLayout.animate()
                .translationY(holderLayout.getHeight())
                .setDuration(500)
                .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Dismisses through DialogUtils.safeDismiss and not by calling
                                // dismiss directly.
                                DialogUtils.safeDismiss(ReportFragment.this);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }
                );
    }

    /**
     * Called by the reasons adapter. It records the choice in the view model and shows the detail
     * stage. The detail texts are filled separately, by the view-model callback
     * reportReasonSelected.
     */
    @Override
    public void reasonSelected(ReportingReason reason) {
        viewModel.select(reason);
        setReportViewState(ReportViewState.optionDetail);
    }

    /**
     * Fades the background in over 500 ms each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        backgroundView.animate().alpha(1).setDuration(500L);
    }

    /**
     * The corner array holds x/y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left. Only the top two corners are rounded, by 20 dp, so the sheet meets the screen
     * bottom square.
     */
    private void setHolderLayoutBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.RECTANGLE);
        float radius = AndroidUtils.convertDpToPixel(20, getActivity());
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        holderLayout.setBackground(drawable);
    }

    /**
     * Returns at once before the view exists. After that, every label and both header icons take
     * the theme's main text colour. The buttons and the separator apply the full settings
     * themselves.
     */
    private void updateColors() {
        if (rootView == null) {
            return;
        }
        VFTheme theme = viewModel.settings.colors.theme;
        setHolderLayoutBackgroundColor(VFDefaultColors.getInstance().colorBackgroundDefault(theme));
        headerSeparator.applySettings(viewModel.settings);
        startText.setLinkTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        startText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        startCancelText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        pickReasonText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        chosenReasonDescText.setTextColor(
                VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        chosenReasonTitleText.setTextColor(
                VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        chosenCancelText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        thanksReportText.setTextColor(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme));
        leftImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme),
                PorterDuff.Mode.SRC_IN);
        rightImage.setColorFilter(VFDefaultColors.getInstance().colorText1Default(viewModel.settings.colors.theme),
                PorterDuff.Mode.SRC_IN);
        reportButton.applySettings(viewModel.settings);
        startButton.applySettings(viewModel.settings);
        closeButton.applySettings(viewModel.settings);
    }

    /**
     * Does nothing until there is a callback, a view model and a view. So it is safe to call from
     * both setCustomUICallback and setupUI, whichever comes second.
     */
    private void customizeViewsIfNeeded() {
        if (customUIInterface == null || viewModel == null || rootView == null) {
            return;
        }

        VFTheme theme = viewModel.settings.colors.theme;
        applyCustomView(theme, VFCustomViewType.reportBackgroundView, backgroundView);
        applyCustomView(theme, VFCustomViewType.reportStartDescriptionLabel, startText);
        applyCustomView(theme, VFCustomViewType.reportStartButton, startButton);
        applyCustomView(theme, VFCustomViewType.reportStartCancelLabel, startCancelText);
        applyCustomView(theme, VFCustomViewType.reportPickReasonLabel, pickReasonText);
        applyCustomView(theme, VFCustomViewType.reportChosenTitleLabel, chosenReasonTitleText);
        applyCustomView(theme, VFCustomViewType.reportChosenDescriptionLabel, chosenReasonDescText);
        applyCustomView(theme, VFCustomViewType.reportChosenCancelLabel, chosenCancelText);
        applyCustomView(theme, VFCustomViewType.reportThanksLabel, thanksReportText);
        applyCustomView(theme, VFCustomViewType.reportThanksButton, closeButton);
    }

    /**
     * Skips null views, so the callback is never handed one.
     */
    private void applyCustomView(VFTheme theme, VFCustomViewType customViewType, View customView) {
        if (customView == null) {
            return;
        }
        customUIInterface.customizeView(theme, customViewType, customView);
    }

    /**
     * Before onCreate there is no view model, so the theme goes into the settings kept for the
     * factory. Afterwards it changes the view model's settings. The colours and customisations are
     * then applied again, and the adapter is told to redraw its rows in the new theme.
     */
    public void setTheme(VFTheme theme) {
        if (viewModel != null)
            viewModel.settings.colors.setTheme(theme);
        else if (settings != null)
            settings.colors.setTheme(theme);

        updateColors();
        customizeViewsIfNeeded();

        if (reasonsListView != null && reasonsListView.getAdapter() != null) {
            reasonsListView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * View-model callback that fills the detail stage with the chosen reason's title and
     * description.
     */
    @Override
    public void reportReasonSelected(ReportingReason reportingReason) {
        chosenReasonDescText.setText(reportingReason.description);
        chosenReasonTitleText.setText(reportingReason.title);
    }

    /**
     * The stages of the flow. Only setReportViewState switches between them, and that decides
     * which container and whether the back arrow are visible.
     */
    enum ReportViewState {
        thanks,
        optionDetail,
        optionList,
        start
    }
}
