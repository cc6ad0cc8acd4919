package app.ifttt

/** A message an IFTTT trigger event carries. */
interface IftttMessage
