// Stand-in for the Teads SDK's placement type (SDK not served; ad services are not rebuilt).
package tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core

interface MelsadexAdPlacement<C, R>
