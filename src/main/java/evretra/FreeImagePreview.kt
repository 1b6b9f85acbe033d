/*
 * Shows an image at full width, with height following its content.
 */
package evretra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.theme.Dimens
import app.ui.common.AppImage

@Composable
fun FreeImagePreview(model:Any?) {
    Box(modifier = Modifier.fillMaxWidth()){
            AppImage(
                image =  model ?: "",
                modifier = Modifier
                    .zIndex(1f)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(max = (Dimens.imageBaseHeight * 2.25f).dp),
                contentDescription = "Image"
            )


    }

}
