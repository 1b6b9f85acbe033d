/*
 * Lays out the lower part of a card inside a ConstraintLayout. It places an optional user image, a
 * content block with the name and description, and an optional information block, all below the
 * `image` reference. The caller creates the constraint references in its own ConstraintLayout, and
 * this function binds each child to one of them. textAlignment chooses one of three arrangements:
 * image at the start, image at the end, or image centred above stacked text. nameAlignment only
 * sets the TextAlign handed to the children, and showDivider is passed to every child as its
 * placeholder, dummy or empty flag.
 */
package app.ui.quotes

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.models.GravityAlignment
import app.models.TextAlignment
import app.theme.Dimens

/**
 * The references must all belong to the same ConstraintLayout, and `image` must be constrained by
 * the caller. When showUserImage is false, userImageView and infoSection are never bound, so
 * nothing anchored to them is composed.
 */
@Composable
fun ConstraintLayoutScope.BottomSection(
    showUserImage: Boolean,
    userImage: Any?,
    userName: String,
    infoTitle: String?,
    infoDetail: String?,
    infoDescription: String?,
    nameAlignment: GravityAlignment,
    textAlignment: TextAlignment = TextAlignment.LEFT,
    userImageView: ConstrainedLayoutReference,
    image: ConstrainedLayoutReference,
    description: String?,
    bottomSection: ConstrainedLayoutReference,
    infoSection: ConstrainedLayoutReference,
    showDivider: Boolean
) {
    // The `when` is used as an expression over an enum, so adding a GravityAlignment constant
    // stops compilation until it is mapped here.
    val gravity = when (nameAlignment) {
        GravityAlignment.LEFT -> TextAlign.Left
        GravityAlignment.RIGHT -> TextAlign.Right
        GravityAlignment.CENTER -> TextAlign.Center
    }

    // Negative margin so the user image overlaps the bottom of the main image
    val userImageMargin = -Dimens.imageOverlap
    // This one value serves as the vertical padding for every child in all three arrangements.
    val bottomSectionTopPadding = Dimens.verticalPadding

    // Only one branch runs. Each branch binds bottomSection, and binds userImageView and
    // infoSection only when the image is shown.
    when (textAlignment) {
        TextAlignment.LEFT -> {

            if (showUserImage) {
                UserImageSection(
                    userName = userName,
                    modifier = Modifier
                        .constrainAs(userImageView) {
                            // The padding is applied inside the constrained box, so the drawn
                            // image sits lower than this anchor by bottomSectionTopPadding.
                            top.linkTo(image.bottom, margin = userImageMargin)
                            start.linkTo(parent.start)
                        }
                        .padding(horizontal = Dimens.imageHorizontalPadding, vertical = bottomSectionTopPadding),
                    imageUrl = userImage,
                    showDummy = showDivider
                )
            }
            // The content block anchors to image.bottom with no negative margin, so it begins
            // below the main image while the user image overlaps it beside the block.
            ContentSection(
                modifier = Modifier
                    .constrainAs(bottomSection) {
                        top.linkTo(image.bottom)
                        // With fillToConstraints the width is whatever lies between the two
                        // anchors. For example, in a 360dp parent with an 80dp-wide user image
                        // box, the content gets 280dp before its own padding.
                        start.linkTo(if (showUserImage) userImageView.end else parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = if (showUserImage) 0.dp else Dimens.horizontalPadding,
                        top = bottomSectionTopPadding,
                        end = Dimens.horizontalPadding,
                        bottom = bottomSectionTopPadding
                    ),
                userName = userName,
                textAlign = gravity,
                profession = description,
                showPlaceholders = showDivider
            )
            // The information block spans the full parent width under the user image box, not
            // under the content block. Taller content can therefore overlap it.
            if (showUserImage) {
                InformationSection(
                    modifier = Modifier
                        .constrainAs(infoSection) {
                            top.linkTo(userImageView.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = Dimens.horizontalPadding,
                            top = bottomSectionTopPadding,
                            end = Dimens.horizontalPadding,
                            bottom = bottomSectionTopPadding
                        ),
                    bio = infoTitle,
                    phone = infoDetail,
                    address = infoDescription,
                    textAlign = gravity,
                    isEmpty = showDivider
                )
            }
        }

        TextAlignment.RIGHT -> {

            // This branch mirrors the LEFT layout: the content runs from the parent start to the
            // user image's start edge.
            ContentSection(
                modifier = Modifier
                    .constrainAs(bottomSection) {
                        top.linkTo(image.bottom)
                        end.linkTo(if (showUserImage) userImageView.start else parent.end)
                        start.linkTo(parent.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = when (textAlignment) {
                            // Inside this branch textAlignment is always RIGHT. Start padding
                            // therefore resolves to Dimens.horizontalPadding, and end padding to
                            // 0.dp when the image is shown or Dimens.horizontalPadding when it is
                            // not.
                            TextAlignment.LEFT -> if (showUserImage) 0.dp else Dimens.horizontalPadding
                            TextAlignment.RIGHT -> Dimens.horizontalPadding
                            TextAlignment.CENTER -> 0.dp
                        },
                        top = bottomSectionTopPadding,
                        end = when (textAlignment) {
                            TextAlignment.LEFT -> Dimens.horizontalPadding
                            TextAlignment.RIGHT -> if (showUserImage) 0.dp else Dimens.horizontalPadding
                            TextAlignment.CENTER -> 0.dp
                        },
                        bottom = bottomSectionTopPadding
                    ),
                userName = userName,
                textAlign = gravity,
                profession = description,
                showPlaceholders = showDivider
            )
            // The image is bound to the parent end, the mirror of the LEFT case. It keeps the same
            // negative top margin, so it overlaps the main image.
            if (showUserImage) {
                UserImageSection(
                    userName = userName,
                    modifier = Modifier
                        .constrainAs(userImageView) {
                            top.linkTo(image.bottom, margin = userImageMargin)
                            end.linkTo(parent.end)
                        }
                        .padding(horizontal = Dimens.imageHorizontalPadding, vertical = bottomSectionTopPadding),
                    imageUrl = userImage,
                    showDummy = showDivider
                )
            }
            // As in LEFT, the information block hangs from the bottom of the user image box and
            // spans the full width.
            if (showUserImage) {
                InformationSection(
                    modifier = Modifier
                        .constrainAs(infoSection) {
                            top.linkTo(userImageView.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = Dimens.horizontalPadding,
                            top = bottomSectionTopPadding,
                            end = Dimens.horizontalPadding,
                            bottom = bottomSectionTopPadding
                        ),
                    bio = infoTitle,
                    phone = infoDetail,
                    address = infoDescription,
                    textAlign = gravity,
                    isEmpty = showDivider
                )
            }
        }

        TextAlignment.CENTER -> {

            // The image has start and end links but no padding modifier. It is centred
            // horizontally between the parent edges, with no extra vertical space around it.
            if (showUserImage) {
                UserImageSection(
                    userName = userName,
                    modifier = Modifier
                        .constrainAs(userImageView) {
                            top.linkTo(image.bottom, margin = userImageMargin)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    imageUrl = userImage,
                    showDummy = showDivider
                )
            }
            ContentSection(
                modifier = Modifier
                    .constrainAs(bottomSection) {
                        // Without a user image there is nothing to stack under, so the content
                        // anchors straight to the main image.
                        top.linkTo(if (showUserImage) userImageView.bottom else image.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .padding(
                        start = Dimens.horizontalPadding,
                        top = bottomSectionTopPadding,
                        end = Dimens.horizontalPadding,
                        bottom = bottomSectionTopPadding
                    ),
                userName = userName,
                textAlign = gravity,
                profession = description,
                showPlaceholders = showDivider
            )
            if (showUserImage) {
                InformationSection(
                    modifier = Modifier
                        .constrainAs(infoSection) {
                            // Here the information block follows the content block rather than the
                            // image, giving a single vertical stack of image, content and info.
                            top.linkTo(bottomSection.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .padding(
                            start = Dimens.horizontalPadding,
                            top = Dimens.infoTopPadding,
                            end = Dimens.horizontalPadding,
                            bottom = bottomSectionTopPadding
                        ),
                    bio = infoTitle,
                    phone = infoDetail,
                    address = infoDescription,
                    textAlign = gravity,
                    isEmpty = showDivider
                )
            }
        }
    }
}
