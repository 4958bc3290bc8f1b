package app.di6

import com.alrelio.threesixty.R

/** The app's string resources, looked up by name through reflection. */
typealias AppResourceIds = R.string
