package io.dravoza.dna.core;

public final class R {
  private R() { }
}
