package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's LatLng, which no registry reachable here serves: the served Places
 * library's client names it in a signature, so the Places stand-in can only make its client when the
 * class exists. Nothing calls a member of it.
 */
public final class LatLng {
}
