/*
 * Screen contract for audio attachment, adding a success callback.
 */
package attach.audio

import base.BaseView2

interface AudioAttachView : BaseView2 {

    fun onAttachSuccess()

}
