/*
 * Shows a bottom sheet with a title and up to two action buttons, layered over screen content that
 * the caller supplies. The caller owns the SheetState and the coroutine scope. The composable
 * wraps that state in a scaffold state and draws the sheet. It then passes the same state and the
 * scaffold's inner padding back to the content lambda, so the screen can open the sheet itself.
 * Each button hides the sheet in the caller's scope and runs its callback afterwards, and a null
 * label leaves that button out.
 */
package sdk.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import sdk.ui.theme.ThemeWrapper
import sdk.ui.theme.appFontFamily
import sdk.ui.theme.appTypography

/**
 * Both callbacks are optional: a button with a label but a null callback only closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetDialogWithButtons(
    title: String,
    coroutineScope: CoroutineScope,
    bottomSheetState: SheetState,
    dismissLabel: String?,
    confirmLabel: String?,
    onDismiss: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    content: @Composable (SheetState, PaddingValues) -> Unit,
) {
    // Passing bottomSheetState makes scaffoldState.bottomSheetState the caller's own object, so
    // the hide() calls below act on the sheet the caller opens and observes.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)

    // The scaffold is given a peek height of 0dp further down, so in its collapsed state the sheet
    // is fully off screen rather than showing a strip.
    BottomSheetScaffold(
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(
                        start = 24.dp,
                        top = 10.dp,
                        end = 24.dp,
                        bottom = 24.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The explicit fontSize, fontWeight and fontFamily take precedence over the
                // matching values in appTypography.titleLarge, so only the style's other
                // attributes apply here.
                Text(
                    text = title,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    style = appTypography.titleLarge,
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Both buttons carry weight 1f, so they split the width left after the 6dp gap.
                // For example, a 300dp row gives each button (300 - 6) / 2 = 147dp. With only one
                // label, that button fills the row. With none, the row is empty but both spacers
                // still add 32dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // let runs only for a non-null label, and it is the label text shown inside
                    // the black button.
                    dismissLabel?.let {
                        Button(
                            onClick = {
                                coroutineScope.launch {
                                    // hide() suspends until the hide animation finishes, so
                                    // onDismiss runs only after the sheet is closed. If the scope
                                    // is cancelled mid-animation, hide() throws
                                    // CancellationException and the callback is skipped.
                                    scaffoldState.bottomSheetState.hide()
                                    onDismiss?.invoke()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(weight = 1f),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFF000000),
                            ),
                            content = {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp,
                                            vertical = 10.dp,
                                        ),
                                    color = Color.White,
                                    style = appTypography.labelLarge,
                                )
                            },
                        )
                    }

                    // This mirrors the dismiss button but uses the theme's accent color.
                    confirmLabel?.let {
                        Button(
                            onClick = {
                                coroutineScope.launch {
                                    // The sheet is hidden before onConfirm runs, so the callback
                                    // sees the sheet already closed.
                                    scaffoldState.bottomSheetState.hide()
                                    onConfirm?.invoke()
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(weight = 1f),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = ThemeWrapper.accentColor,
                            ),
                            content = {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 24.dp,
                                            vertical = 10.dp,
                                        ),
                                    color = Color.White,
                                    style = appTypography.labelLarge,
                                )
                            },
                        )
                    }
                }
                // This spacer stacks on the column's 24dp bottom padding, leaving 40dp below the
                // buttons before the navigation bar inset.
                Spacer(modifier = Modifier.height(16.dp))
            }
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = 0.dp,
    ) { paddingValues -> content(scaffoldState.bottomSheetState, paddingValues) }
}
