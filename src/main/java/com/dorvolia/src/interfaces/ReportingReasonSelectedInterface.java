package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.ReportingReason;

/** Told which reporting reason the reader chose. */
public interface ReportingReasonSelectedInterface {
    void reasonSelected(ReportingReason reason);
}
