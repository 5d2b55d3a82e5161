package com.peldelia.moonochina.common.widget;

/**
 * Options for VacancyHintView; every caller passes null.
 */
public class HintOptions {
}
