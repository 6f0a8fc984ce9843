package io.dravoza.dna.core.monitoring.upload
