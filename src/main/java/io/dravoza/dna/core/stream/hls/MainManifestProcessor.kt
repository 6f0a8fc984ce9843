package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.copyInto
import io.dravoza.dna.core.utils.startIndexOfNextLine

internal class MainManifestProcessor(
    private val absoluteUrlLineProcessor: LineProcessor,
    private val ignoreLineProcessor: LineProcessor,
) : ManifestProcessor {

    override fun processManifest(manifest: String): String {
        var copyStart = 0
        var replaceStart = copyStart

        val manifestBuilder = StringBuilder(manifest.length)
        while (replaceStart < manifest.length) {
            if (manifest.httpOrHttps(replaceStart)) {
                manifest.copyInto(manifestBuilder, copyStart, replaceStart)
                // The processor appends its own output and returns the index where both copying
                // and matching resume.
                replaceStart = absoluteUrlLineProcessor.processLine(manifestBuilder, manifest, replaceStart)
                copyStart = replaceStart
            } else if (manifest.isLatencyTagAtPosition(replaceStart)) {
                manifest.copyInto(manifestBuilder, copyStart, replaceStart)
                replaceStart = ignoreLineProcessor.processLine(manifestBuilder, manifest, replaceStart)
                copyStart = replaceStart
            } else {
                replaceStart = manifest.startIndexOfNextLine(replaceStart)
            }
        }
        // copyStart stays 0 while no processor has moved it, so the input string is returned
        // without a copy; an empty manifest also ends here.
        if (copyStart == 0 && replaceStart >= manifest.length) {
            return manifest
        }
        manifest.copyInto(manifestBuilder, copyStart, replaceStart)
        return manifestBuilder.toString()
    }
}
