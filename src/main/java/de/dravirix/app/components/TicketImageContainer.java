/*
 * Draws a fanned stack of overlapping ticket images whose count follows a bound ticket number.
 * setupBindings looks up the bindings. createView builds a frame whose height is the ticket height
 * plus 30 percent and reads the fan-ticket flag once. updateView loads the background image a
 * single time into a blueprint view, then reconciles the visible count. addTicket and deleteTicket
 * keep the first lastTicketCount entries of ticketLayoutList visible and reuse hidden entries
 * before building new frames, tilting the stack by half a degree per step; tickets that are not
 * fan-tickets get the cover image laid over them at a fixed spot.
 */
package de.dravirix.app.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.dravirix.app.Component;
import de.dravirix.app.R;
import de.dravirix.app.TemplateName;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Binding;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;
import de.dravirix.app.views.AspectRatioView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@TemplateName("ticket image container")
public class TicketImageContainer extends AbstractComponent {

    private static final String TAG = "TicketImageContainer";
    /**
     * Only the ratio of these two reference sizes is used, 926 / 374 ≈ 2.476, shaping both the
     * container height and each ticket.
     */
    private static final float FAN_TICKET_WIDTH = 926;
    private static final float FAN_TICKET_HEIGHT = 374;
    private static final float FAN_TICKET_ASPECT_RATIO = FAN_TICKET_WIDTH / FAN_TICKET_HEIGHT;
    /**
     * Every ticket frame built so far, in stacking order; entries at or past lastTicketCount are
     * GONE and are reused by addTicket before any new frame is made.
     */
    private List<FrameLayout> ticketLayoutList = new ArrayList<>();
    /**
     * Number of visible tickets, which are always the leading entries of ticketLayoutList.
     */
    private int lastTicketCount = 0;
    /**
     * Read in createView and cleared in updateView when the background turns out nearly square;
     * while false, new tickets get a cover image.
     */
    private boolean hasFanticket = false;

    @Inject
    ImageService imageService;

    private static final PropertyDefinition BINDING_TICKET_BACKGROUND_URL = PropertyDefinition.binding(
            "imageOfTicket",
            PropertyType.URL_OR_RESOURCE,
            "the url or resource of the image");

    private static final PropertyDefinition BINDING_COVER_URL = PropertyDefinition.binding(
            "coverImage",
            PropertyType.URL,
            "the url of cover image");

    private static final PropertyDefinition BINDING_NUMBER_TICKETS = PropertyDefinition.binding(
            "numberOfTickets",
            PropertyType.INTEGER,
            "number of tickets");

    private static final PropertyDefinition BINDING_HAS_FANTICKET = PropertyDefinition.binding(
            "hasFanticket",
            PropertyType.BOOLEAN,
            "if this event has fan-ticket");

    private Binding ticketBackgroundUrlBinding;

    private Binding coverImageBinding;

    private Binding numberOfTicketsBinding;

    private Binding hasFanticketBinding;

    private FrameLayout ticketImageContainerLayout;

    /**
     * Holds the loaded background; every ticket shares its drawable, so no ticket is built until
     * this view has one.
     */
    private ImageView ticketBackgroundImageViewBlueprint;

    /**
     * Created by the first ticket that needs a cover, so later tickets take its already loaded
     * drawable instead of starting their own load into it.
     */
    private ImageView coverImageViewBlueprint;

    private String coverImageUrl;

    public TicketImageContainer(final Context appContext,
                                final Section section,
                                final Component parent) {
        super(appContext, parent, section);
        // Fills the @Inject field imageService, which updateView and addTicket call.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    protected void setupBindings(Section section) {
        super.setupBindings(section);
        ticketBackgroundUrlBinding = section.binding(BINDING_TICKET_BACKGROUND_URL.getName());
        coverImageBinding = section.binding(BINDING_COVER_URL.getName());
        numberOfTicketsBinding = section.binding(BINDING_NUMBER_TICKETS.getName());
        hasFanticketBinding = section.binding(BINDING_HAS_FANTICKET.getName());
    }

    @Override
    public View createView() {

        ticketImageContainerLayout = new FrameLayout(getContext()) {

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // Height follows width at the ticket ratio: a 926 px spec gives 374, and with 30
                // percent added the measured height is 486.
                float layoutHeight = MeasureSpec.getSize(widthMeasureSpec) / FAN_TICKET_WIDTH * FAN_TICKET_HEIGHT;

                // ticket height plus 30% room for the stacked tickets
                setMeasuredDimension(widthMeasureSpec, (int) (layoutHeight + 3 * layoutHeight / 10f));
            }
        };

        // Keeps the frame unmirrored under right-to-left locales.
        ticketImageContainerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        Environment environment = createEnvironment();
        // The flag is read only here, so later binding changes are not picked up; false is passed
        // as the default.
        hasFanticket = hasFanticketBinding.getBoolean(environment, false);
        return ticketImageContainerLayout;
    }

    @Override
    public void updateView() {
        super.updateView();
        Environment environment = createEnvironment();
        // Refreshed on every update so tickets built later use the current cover URL.
        coverImageUrl = coverImageBinding.getString(environment);
        // The background is loaded only once; later updates go straight to reconciling the count.
        if (ticketBackgroundImageViewBlueprint == null) {
            String ticketBackgroundUrl = ticketBackgroundUrlBinding.getString(environment);
            // With no background URL no blueprint is made and no tickets appear; the next update
            // tries again.
            if (ticketBackgroundUrl != null) {
                ticketBackgroundImageViewBlueprint = new ImageView(getContext());
                imageService.loadImageInto(ticketBackgroundUrl,
                        ticketBackgroundUrl,
                        ticketBackgroundImageViewBlueprint,
                        false,
                        0,
                        0xFF00FF,
                        aBoolean -> {
                            // Checked because onDestroy nulls the blueprint while the load may
                            // still be pending.
                            if (ticketBackgroundImageViewBlueprint != null) {
                                Drawable drawable = ticketBackgroundImageViewBlueprint.getDrawable();
                                int fWidth = (drawable).getIntrinsicWidth();
                                int fHeight = (drawable).getIntrinsicHeight();
                                // A 300 x 310 drawable differs by 10 and falls back; a 926 x 374
                                // one differs by 552 and is kept.
                                if (Math.abs(fHeight - fWidth) < 25) {
                                    // A nearly square image is no ticket background; fall back to the ticket without cover.
                                    Log.w(TAG, " Wrong image format width :" + fWidth + ", height :" + fHeight + ", load ic_ticket_no_cover");
                                    // Clearing the flag makes addTicket lay the cover image over
                                    // each ticket.
                                    hasFanticket = false;
                                    imageService.loadImageInto("resource:ic_ticket_no_cover",
                                            "resource:ic_ticket_no_cover",
                                            ticketBackgroundImageViewBlueprint,
                                            false,
                                            0,
                                            0xFF00FF,
                                            aBoolean1 -> {
                                                // The count is reconciled only after the fallback
                                                // drawable is in the blueprint, because addTicket
                                                // copies it.
                                                updateLastTicketCount();
                                            });
                                } else {
                                    updateLastTicketCount();
                                }
                            }
                        });
            }
        } else {
            updateLastTicketCount();
        }
    }

    private void updateLastTicketCount() {
        Environment environment = createEnvironment();
        // 0 is passed as the fallback for a missing count.
        int numberOfTickets = Type.asInt(numberOfTicketsBinding.getInteger(environment), 0);
        // Without a loaded drawable nothing changes and lastTicketCount stays as it is until a
        // later call.
        if (ticketBackgroundImageViewBlueprint != null && ticketBackgroundImageViewBlueprint.getDrawable() != null) {
            /**
             *  We are to add as many tickets as the value of the *numberOfTickets* property
             */
            while (lastTicketCount < numberOfTickets) {
                addTicket(numberOfTickets);
            }
            /**
             *  We are to delete tickets until only *numberOfTickets* remain
             */
            while (lastTicketCount > numberOfTickets) {
                deleteTicket(numberOfTickets);
            }
        }

    }

    private void deleteTicket(int numberOfTickets) {
        FrameLayout lastTicket;

        // Decrementing first makes the index point at the last visible ticket: a count of 3 hides
        // entry 2.
        lastTicketCount--;
        lastTicket = ticketLayoutList.get(lastTicketCount);
        // Deleting a ticket means to set the visibility to View.GONE
        lastTicket.setVisibility(View.GONE);
        // Undoes the -0.5 degree turn addTicket gives for targets up to five, so going from 3 to 2
        // turns entries 0 and 1 back by 0.5; a target of 1 skips it and the remaining ticket keeps
        // its tilt.
        if (numberOfTickets <= 5) {
            for (int i = 0; i < ticketLayoutList.size(); i++) {
                FrameLayout ticketToRotate = ticketLayoutList.get(i);
                if (ticketToRotate.getVisibility() != View.GONE) {
                    if (numberOfTickets != 1)
                        ticketToRotate.setRotation(ticketToRotate.getRotation() + 0.5f);
                }
            }
        }
    }

    private void addTicket(int numberOfTickets) {
        FrameLayout ticketLayout;
        FrameLayout ticketLayoutParent;
        AspectRatioView mainView;
        ImageView mainImage;
        FrameLayout.LayoutParams frameParams;
        // A hidden frame at this index is left from an earlier, larger count, so it is shown again
        // with its old rotation instead of being rebuilt.
        if (ticketLayoutList.size() > lastTicketCount) {
            // Adding a ticket means to set the visibility of it to View.VISIBLE
            ticketLayoutList.get(lastTicketCount).setVisibility(View.VISIBLE);
        } else {
            // Each ticket gets its own ImageView showing the blueprint's drawable.
            mainImage = new ImageView(getContext());
            mainImage.setImageDrawable(ticketBackgroundImageViewBlueprint.getDrawable());
            mainImage.setAdjustViewBounds(true);
            mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
            mainImage.setBackgroundResource(R.drawable.ticket_container_shadow);

            mainView = new AspectRatioView(getContext());
            mainView.setAspectRatio(FAN_TICKET_ASPECT_RATIO);
            mainView.addView(mainImage, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            ticketLayout = new FrameLayout(getContext());
            // Sizing waits for a posted run so the container has been laid out and its width is
            // known; the null check skips the work once onDestroy has run.
            ticketImageContainerLayout.post(() -> {
                if (ticketImageContainerLayout != null && ticketLayout != null) {
                    // Tickets take 90 percent of the container width: 1000 px gives 900, and 900 /
                    // 926 * 374 = 363.5 truncates to a height of 363.
                    int width = (int) (ticketImageContainerLayout.getWidth() * 0.9);
                    int height = (int) ((width / FAN_TICKET_WIDTH) * FAN_TICKET_HEIGHT);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width,
                            height,
                            Gravity.CENTER);
                    ticketLayout.addView(mainView, layoutParams);
                    // Pivoting on the bottom-left corner makes the rotations fan the tickets out
                    // from that corner.
                    ticketLayout.setPivotX(0);
                    ticketLayout.setPivotY(height);
                    // Tickets that are no fan-tickets get the cover image on top.
                    if (!hasFanticket && coverImageUrl != null) {
                        final ImageView coverImageView = new ImageView(getContext());
                        // The first ticket that needs a cover starts its download into the shared
                        // blueprint, and the callback copies the drawable into this ticket's view
                        // once it is loaded.
                        if (coverImageViewBlueprint == null) {
                            coverImageViewBlueprint = new ImageView(getContext());
                            imageService.loadImageInto(coverImageUrl,
                                    null,
                                    coverImageViewBlueprint,
                                    false,
                                    0xFF00FF,
                                    0xFF00FF,
                                    aBoolean -> {
                                        if (coverImageViewBlueprint != null && coverImageView != null)
                                            coverImageView.setImageDrawable(coverImageViewBlueprint.getDrawable());
                                    });
                        } else {
                            // Reuse the already loaded cover image
                            coverImageView.setImageDrawable(coverImageViewBlueprint.getDrawable());
                        }
                        coverImageViewBlueprint.setAdjustViewBounds(true);
                        imageService.loadImageInto(coverImageUrl,
                                null,
                                coverImageView,
                                false,
                                0xFF00FF,
                                0xFF00FF);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            addCoverToTicketLayout(ticketLayout, coverImageView);
                        } else {
                            // below API 24 the cover is added one step later via the cover view's queue
                            coverImageView.post(() -> addCoverToTicketLayout(ticketLayout, coverImageView));
                        }
                    }
                }
            });
            //Changing the rotation of the currently to be added view
            int maxRotationSteps = 5;
            // The first five tickets start at -5, -4, -3, -2 and -1 degrees by index; the sixth
            // copies the current rotation of the first, the seventh that of the second, and so on.
            int ticketRotationIndex = lastTicketCount % maxRotationSteps;
            if (lastTicketCount < maxRotationSteps) {
                ticketLayout.setRotation(ticketRotationIndex - maxRotationSteps);
            } else {
                //Same rotation as the ticket at the same position among the first five
                ticketLayout.setRotation(ticketLayoutList.get(ticketRotationIndex).getRotation());
            }
            //outline and translation (on Z axis)
            ViewOutlineProvider viewOutlineProvider = ViewOutlineProvider.BOUNDS;
            ticketLayout.setOutlineProvider(viewOutlineProvider);
            // Z grows with the index so each later ticket draws over the ones before it.
            ticketLayout.setTranslationZ(lastTicketCount);
            ticketLayout.setElevation(8);
            ticketLayoutList.add(ticketLayout);
            frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Holds pixels, not a density: 8 dp, such as 16 px at density 2.0, used as the left
            // and bottom margin.
            int density = (int) (8 * resources.getDisplayMetrics().density);
            frameParams.setMargins(density, 0, 0, density);
            ticketImageContainerLayout.addView(ticketLayout, frameParams);
        }
        // With a target of 2, the first add leaves entry 0 at -5.5; the second sets entry 1 to -4
        // and then turns both, giving -6 and -4.5.
        if (numberOfTickets <= 5) {
            // up to five tickets, every visible ticket turns a further 0.5 degrees
            for (FrameLayout currentLayout : ticketLayoutList) {
                // Only the visible views are turned
                if (currentLayout.getVisibility() != View.GONE) {
                    currentLayout.setRotation(currentLayout.getRotation() - 0.5f);
                }
            }
        }
        // Incremented last so the index used above was the slot of the ticket being added.
        lastTicketCount++;
    }

    private void addCoverToTicketLayout(FrameLayout ticketLayout, ImageView coverImageView) {
        // Posted so the ticket frame has its width: a 900 px ticket gets a 328 px square cover, 88
        // px from the left and 18 px from the top.
        ticketLayout.post(() -> {
            double layoutWidth = ticketLayout.getWidth();
            double size = layoutWidth * 0.365;
            FrameLayout.LayoutParams coverImageViewParams = new FrameLayout.LayoutParams((int) size, (int) size);
            coverImageViewParams.setMargins((int) ((0.098) * layoutWidth), (int) ((0.020) * layoutWidth), 0, 0);
            ticketLayout.addView(coverImageView, coverImageViewParams);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the container and blueprint lets pending image callbacks and posted runs, which
        // test these for null, skip their work.
        if (ticketLayoutList != null) {
            ticketLayoutList.clear();
            ticketLayoutList = null;
        }
        ticketImageContainerLayout = null;
        ticketBackgroundImageViewBlueprint = null;
    }
}
