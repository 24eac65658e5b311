package feature.agentlogin

/** The agent login screen's events (it has none; the view model only forwards app events). */
interface AgentLoginEvent
