/*
 * Draws a date onto a row of ten ImageViews, digit0 to digit9, found inside cameraWidgetsView,
 * with one drawable per digit or separator. setupDate either reads today's date from Calendar or,
 * when not for camera preview, shows fixed y, m and d placeholder glyphs at the full eight-digit
 * width. It picks which slots to use so the date sits against one end of the row, chosen by
 * datePosition and isWideCard. The slots it leaves out at the other end get the
 * icon_camera_date_0_trans drawable. The chosen slots are then filled from right to left in the
 * order set by dateFormat, using the companion helpers to count digits, set the leftover slots and
 * map single digits to drawables.
 */
package com.elsadex.instaxb2b.ui.home.util

import android.view.View
import android.widget.ImageView
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.other.enums.DateFormat
import com.elsadex.instaxb2b.util.DatePosition
import java.util.Calendar

/**
 * Holds the target view and layout settings; nothing is drawn until setupDate is called.
 * dateFormat is compared with DateFormat values and datePosition with DatePosition values.
 */
class DateDisplayUpdater(
    private val cameraWidgetsView: View,
    private val dateFormat: Int,
    private val datePosition: Int,
    private val isWideCard: Boolean = false,
    private val isForCameraPreview: Boolean = true,
) {
    /**
     * Set by setupDate only in preview mode. While drawing, setupDate divides year, month and day
     * by 10 in place, so after the call they no longer hold the date; for example, year 2024 ends
     * as 2 and month 3 ends as 0.
     */
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    /**
     * Digit count without separators. For a four-digit year it is 6 to 8, because a one-digit
     * month or day is drawn without a leading zero. The slot list and the leftover slots are sized
     * from it.
     */
    var totalDigitsCount = 0

    fun setupDate() {
        if (isForCameraPreview) {
            val calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March reads 2 and is stored as 3.
            month = calendar.get(Calendar.MONTH) + 1
            day = calendar.get(Calendar.DAY_OF_MONTH)
            totalDigitsCount = digitsCount(year, month, day)
        } else {
            // Placeholders always show two m, two d and four y glyphs, so the full eight-digit
            // width is used.
            totalDigitsCount = 8
        }

        val datePattern = dateFormat

        // Ordered left to right. Its final size is totalDigitsCount + 2 (two separators), which is
        // exactly how many slots the when block below fills. For example, count 6 at a right
        // position on a normal card gives 0 + 6 + 2 = 8 views, digit2 to digit9.
        val digitsToDisplay = ArrayList<ImageView>()
        if (!isWideCard) {
            // Right positions drop the front slots the date doesn't need, so the date ends at
            // digit9: count 7 skips digit0, count 8 keeps both, and count 6 adds neither. Left
            // positions keep digit0 and digit1.
            if (datePosition == DatePosition.BOTTOM_RIGHT.value || datePosition == DatePosition.TOP_RIGHT.value) {
                when (totalDigitsCount) {
                    7 -> digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit1))
                    8 -> {
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit0))
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit1))
                    }
                }
            } else {
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit0))
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit1))
            }
        } else {
            // On a wide card the two bottom positions are the ones trimmed at the front, so the
            // date ends at digit9. The top positions keep digit0 and digit1.
            if (datePosition == DatePosition.BOTTOM_LEFT.value || datePosition == DatePosition.BOTTOM_RIGHT.value) {
                when (totalDigitsCount) {
                    7 -> digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit1))
                    8 -> {
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit0))
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit1))
                    }
                }
            } else {
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit0))
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit1))
            }
        }

        // digit2 to digit7 are used at every count, covering the six slots that are always needed.
        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit2))
        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit3))
        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit4))
        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit5))
        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit6))
        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit7))

        if (!isWideCard) {
            // Left positions trim the back instead, so the date starts at digit0. Right positions
            // keep digit8 and digit9 because they already trimmed the front.
            if (datePosition == DatePosition.TOP_LEFT.value || datePosition == DatePosition.BOTTOM_LEFT.value) {
                when (totalDigitsCount) {
                    7 -> digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit8))
                    8 -> {
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit8))
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit9))
                    }
                }
            } else {
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit8))
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit9))
            }
        } else {
            // Mirrors the front choice: on a wide card the top positions trim the back.
            if (datePosition == DatePosition.TOP_RIGHT.value || datePosition == DatePosition.TOP_LEFT.value) {
                when (totalDigitsCount) {
                    7 -> digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit8))
                    8 -> {
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit8))
                        digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit9))
                    }
                }
            } else {
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit8))
                digitsToDisplay.add(cameraWidgetsView.findViewById(R.id.digit9))
            }
        }

        // Uses the same position tests as the trimming above, so the slots that get the
        // transparent drawable are exactly the ones left out of digitsToDisplay. Because of that,
        // the clearing loop below never touches them. At count 8 nothing is left out.
        if (!isWideCard) {
            if (datePosition == DatePosition.TOP_LEFT.value || datePosition == DatePosition.BOTTOM_LEFT.value) {
                hideLastTwoDigits(this, totalDigitsCount)
            } else {
                hideFirstTwoDigits(this, totalDigitsCount)
            }
        } else {
            if (datePosition == DatePosition.TOP_RIGHT.value || datePosition == DatePosition.TOP_LEFT.value) {
                hideLastTwoDigits(this, totalDigitsCount)
            } else {
                hideFirstTwoDigits(this, totalDigitsCount)
            }
        }

        // Clears only the chosen slots. Each one is redrawn below, since the fill writes exactly
        // digitsToDisplay.size slots.
        digitsToDisplay.forEach {
            it.setImageBitmap(null)
        }

        // Starts one past the last slot, and each --startSettingIndex moves one step left. As a
        // result, the first field written lands at the right and the last field written lands
        // leftmost.
        var startSettingIndex = digitsToDisplay.size

        // set date
        when (datePattern) {
            // Written back to front: year, slash, day, slash, month, so it reads M/D/YYYY.
            // Example: 2024-03-05 on a normal card at bottom right has count 6. digit9 to digit6
            // get 4, 2, 0, 2, digit5 a slash, digit4 5, digit3 a slash and digit2 3, showing
            // 3/5/2024.
            DateFormat.MDY.value -> {
                if (isForCameraPreview) {
                    // set year
                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])

                    // set slash
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_slash)

                    // set day
                    setDateImage(day % 10, digitsToDisplay[--startSettingIndex])
                    day /= 10

                    // After the division this is the tens digit. A zero tens digit is skipped, so
                    // day 5 takes one slot and day 15 takes two, matching digitsCount.
                    if (day % 10 != 0)
                        setDateImage(day % 10, digitsToDisplay[--startSettingIndex])

                    // set slash
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_slash)

                    // set month
                    setDateImage(month % 10, digitsToDisplay[--startSettingIndex])
                    month /= 10

                    if (month % 10 != 0)
                        setDateImage(month % 10, digitsToDisplay[--startSettingIndex])
                } else {
                    // Placeholder branch with count 8 and ten slots; it reads mm/dd/yyyy from left
                    // to right.
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y) // set year
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_slash)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_d) // set day
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_d)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_slash)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_m) // set month
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_m)
                }
            }

            // Day is written first from the right, then month, then year, so it reads YYYY.MM.DD
            // with dots and no leading zero on month or day.
            DateFormat.YMD.value -> {
                if (isForCameraPreview) {
                    setDateImage(day % 10, digitsToDisplay[--startSettingIndex])
                    day /= 10

                    if (day % 10 != 0)
                        setDateImage(day % 10, digitsToDisplay[--startSettingIndex])

                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)

                    setDateImage(month % 10, digitsToDisplay[--startSettingIndex])
                    month /= 10

                    if (month % 10 != 0)
                        setDateImage(month % 10, digitsToDisplay[--startSettingIndex])

                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                } else {
                    // Placeholder reads yyyy.mm.dd from left to right.
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_d) // set day
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_d)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_m) // set month
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_m)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y) // set year
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                }
            }

            else -> {
                // Default for any other dateFormat value: year at the right, then month, then day,
                // giving D.M.YYYY with dots. Example: 2024-11-07 on a wide card at a top position
                // has count 7 and uses digit0 to digit8. digit8 to digit5 get 4, 2, 0, 2, digit4 a
                // dot, digit3 and digit2 1 and 1, digit1 a dot and digit0 7. digit9 is left out,
                // and the date shows 7.11.2024.
                if (isForCameraPreview) {
                    // set year
                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])
                    year /= 10

                    setDateImage(year % 10, digitsToDisplay[--startSettingIndex])

                    // set dot
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)

                    // set month
                    setDateImage(month % 10, digitsToDisplay[--startSettingIndex])
                    month /= 10

                    if (month % 10 != 0)
                        setDateImage(month % 10, digitsToDisplay[--startSettingIndex])

                    // set dot
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)

                    // set day
                    setDateImage(day % 10, digitsToDisplay[--startSettingIndex])
                    day /= 10

                    if (day % 10 != 0)
                        setDateImage(day % 10, digitsToDisplay[--startSettingIndex])
                } else {
                    // Placeholder reads dd.mm.yyyy from left to right.
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y) // set year
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_y)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_m) // set month
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_m)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_dot)
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_d) // set day
                    digitsToDisplay[--startSettingIndex].setImageResource(R.drawable.icon_camera_date_d)
                }
            }
        }
    }

    companion object {
        /**
         * Sums the decimal string lengths; for example, 2024, 11, 7 gives 4 + 2 + 1 = 7.
         */
        private fun digitsCount(year: Int, month: Int, day: Int) =
            year.toString().length + month.toString().length + day.toString().length

        /**
         * Gives icon_camera_date_0_trans to the leading slots a right-aligned date leaves unused:
         * digit0 and digit1 at count 6, digit0 only at count 7. At count 8, or any other count,
         * nothing changes. As a companion function it reaches the view through the passed updater.
         */
        private fun hideFirstTwoDigits(updater: DateDisplayUpdater, digitsCount: Int) {
            when(digitsCount) {
                6 -> {
                    updater.cameraWidgetsView.findViewById<ImageView>(R.id.digit0).setImageResource(R.drawable.icon_camera_date_0_trans)
                    updater.cameraWidgetsView.findViewById<ImageView>(R.id.digit1).setImageResource(R.drawable.icon_camera_date_0_trans)
                }
                7 -> {
                    updater.cameraWidgetsView.findViewById<ImageView>(R.id.digit0).setImageResource(R.drawable.icon_camera_date_0_trans)
                }
            }
        }

        /**
         * Does the same for a left-aligned date at the back of the row: digit8 and digit9 at count
         * 6, digit9 alone at count 7.
         */
        private fun hideLastTwoDigits(updater: DateDisplayUpdater, digitsCount: Int) {
            when(digitsCount) {
                6 -> {
                    updater.cameraWidgetsView.findViewById<ImageView>(R.id.digit8).setImageResource(R.drawable.icon_camera_date_0_trans)
                    updater.cameraWidgetsView.findViewById<ImageView>(R.id.digit9).setImageResource(R.drawable.icon_camera_date_0_trans)
                }
                7 -> {
                    updater.cameraWidgetsView.findViewById<ImageView>(R.id.digit9).setImageResource(R.drawable.icon_camera_date_0_trans)
                }
            }
        }

        /**
         * Maps one digit to its drawable. 0 and any value outside 1 to 9 fall through to
         * icon_camera_date_0, which is why callers pass value % 10.
         */
        private fun setDateImage(value: Int, view: ImageView) {
            when (value) {
                1 -> view.setImageResource(R.drawable.icon_camera_date_1)
                2 -> view.setImageResource(R.drawable.icon_camera_date_2)
                3 -> view.setImageResource(R.drawable.icon_camera_date_3)
                4 -> view.setImageResource(R.drawable.icon_camera_date_4)
                5 -> view.setImageResource(R.drawable.icon_camera_date_5)
                6 -> view.setImageResource(R.drawable.icon_camera_date_6)
                7 -> view.setImageResource(R.drawable.icon_camera_date_7)
                8 -> view.setImageResource(R.drawable.icon_camera_date_8)
                9 -> view.setImageResource(R.drawable.icon_camera_date_9)
                else -> view.setImageResource(R.drawable.icon_camera_date_0)
            }
        }

    }
}
