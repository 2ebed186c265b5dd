package answers.events;

public class ReportPlaceholder {}
